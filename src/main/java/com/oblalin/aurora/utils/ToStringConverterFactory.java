/*
 * Lets Retrofit hand a service method's String result over as the raw body text, and leaves every
 * other return type to the other converter factories.
 */
package com.oblalin.aurora.utils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads String bodies as plain text, for services that do not answer JSON.
 */
public class ToStringConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws java.io.IOException {
                    return value.string();
                }
            };
        }
        // Returning null tells Retrofit that this factory does not handle the type, so it asks the
        // next factory.
        return null;
    }
}
