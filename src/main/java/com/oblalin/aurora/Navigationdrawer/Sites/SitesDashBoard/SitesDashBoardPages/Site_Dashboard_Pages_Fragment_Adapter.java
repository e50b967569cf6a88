// Known only as an inject target of NetworkComponent (the site dashboard's pages tab adapter); it declares no injected field.
package com.oblalin.aurora.Navigationdrawer.Sites.SitesDashBoard.SitesDashBoardPages;

public class Site_Dashboard_Pages_Fragment_Adapter {
}
