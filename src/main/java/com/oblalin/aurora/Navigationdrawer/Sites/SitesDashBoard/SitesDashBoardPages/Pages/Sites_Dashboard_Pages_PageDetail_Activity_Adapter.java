// Known only as an inject target of NetworkComponent (the site dashboard's page list adapter); it declares no injected field.
package com.oblalin.aurora.Navigationdrawer.Sites.SitesDashBoard.SitesDashBoardPages.Pages;

public class Sites_Dashboard_Pages_PageDetail_Activity_Adapter {
}
