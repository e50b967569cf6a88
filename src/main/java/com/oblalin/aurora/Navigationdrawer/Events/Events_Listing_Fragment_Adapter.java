// Known only as an inject target of NetworkComponent (the events listing's adapter); it declares no injected field.
package com.oblalin.aurora.Navigationdrawer.Events;

public class Events_Listing_Fragment_Adapter {
}
