package com.oblalin.aurora.utils.LiveDataBus;

import android.os.Looper;
import android.util.SparseArray;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * Lifecycle-aware bus with one LiveData per subject code. A subscriber gets the last value
 * published on its subject when it starts observing, then every later one while its owner is
 * active, and is removed when the owner is destroyed.
 */
public final class LiveDataBus {

    private static final SparseArray<MutableLiveData<Object>> subjects = new SparseArray<>();

    private LiveDataBus() {
    }

    private static synchronized MutableLiveData<Object> subject(int subjectCode) {
        MutableLiveData<Object> liveData = subjects.get(subjectCode);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            subjects.put(subjectCode, liveData);
        }
        return liveData;
    }

    public static void subscribe(int subjectCode, LifecycleOwner owner, Observer<Object> observer) {
        subject(subjectCode).observe(owner, observer);
    }

    /**
     * On the main thread the value is delivered at once; from other threads it is posted to the
     * main thread.
     */
    public static void publish(int subjectCode, Object message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            subject(subjectCode).setValue(message);
        } else {
            subject(subjectCode).postValue(message);
        }
    }
}
