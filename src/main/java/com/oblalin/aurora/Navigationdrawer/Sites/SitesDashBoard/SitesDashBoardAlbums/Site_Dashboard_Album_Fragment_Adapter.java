// Known only as an inject target of NetworkComponent (the site dashboard's albums tab adapter); it declares no injected field.
package com.oblalin.aurora.Navigationdrawer.Sites.SitesDashBoard.SitesDashBoardAlbums;

public class Site_Dashboard_Album_Fragment_Adapter {
}
