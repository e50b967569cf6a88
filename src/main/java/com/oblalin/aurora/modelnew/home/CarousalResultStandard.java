package com.oblalin.aurora.modelnew.home;

import com.oblalin.aurora.Model.Activity.Carousal_new.CarousalItemsModel;

import java.util.ArrayList;

/**
 * The carousel row of the dashboard list: type says which slider shows it ("Mobile", "Standard"
 * or "Showcase").
 */
public class CarousalResultStandard {

    private final String type;
    private final ArrayList<CarousalItemsModel> carousalData;

    public CarousalResultStandard(String type, ArrayList<CarousalItemsModel> carousalData) {
        this.type = type;
        this.carousalData = carousalData;
    }

    public String getType() {
        return type;
    }

    public ArrayList<CarousalItemsModel> getCarousalData() {
        return carousalData;
    }
}
