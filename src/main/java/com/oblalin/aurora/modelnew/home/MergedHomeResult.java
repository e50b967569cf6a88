package com.oblalin.aurora.modelnew.home;

import com.oblalin.aurora.Model.Activity.Carousal_new.CarousalNew;
import com.oblalin.aurora.modelnew.home.contentListing.ContentListing;

/**
 * The dashboard's two answers, the latest content and the carousel, zipped into one; also the
 * shape the home screen is cached in for offline use.
 */
public class MergedHomeResult {

    private ContentListing listingData;
    private CarousalNew carousalData;

    public ContentListing getListingData() {
        return listingData;
    }

    public void setListingData(ContentListing listingData) {
        this.listingData = listingData;
    }

    public CarousalNew getCarousalData() {
        return carousalData;
    }

    public void setCarousalData(CarousalNew carousalData) {
        this.carousalData = carousalData;
    }
}
