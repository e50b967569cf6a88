/*
 * Declares one inject overload for each type whose instances can be passed in to receive
 * dependencies, among them list adapters, a repository, a view model, a messaging service and an
 * activity. The interface holds no state and fixes no call order. Java chooses the overload at
 * compile time from the argument's declared type, so passing a class that is not a subtype of any
 * listed parameter type does not compile until a matching overload is added here.
 */
package com.oblalin.aurora.di.components;

import com.oblalin.aurora.BackendOperations.SyncServerOperations;
import com.oblalin.aurora.BackendOperations.database_room.DB.DatabaseManager_room;
import com.oblalin.aurora.Navigationdrawer.Events.Events_Listing_Fragment_Adapter;
import com.oblalin.aurora.Navigationdrawer.Search.SContent.Search_Content_Fragment_Adapter;
import com.oblalin.aurora.Navigationdrawer.Search.SPeople.SearchPeopleFragmentAdapter;
import com.oblalin.aurora.Navigationdrawer.Search.SSites.Search_Sites_Fragment_Adapter;
import com.oblalin.aurora.Navigationdrawer.Sites.SitesDashBoard.SitesDashBoardAlbums.Site_Dashboard_Album_Fragment_Adapter;
import com.oblalin.aurora.Navigationdrawer.Sites.SitesDashBoard.SitesDashBoardPages.Pages.Sites_Dashboard_Pages_PageDetail_Activity_Adapter;
import com.oblalin.aurora.Navigationdrawer.Sites.SitesDashBoard.SitesDashBoardPages.Site_Dashboard_Pages_Fragment_Adapter;
import com.oblalin.aurora.Navigationdrawer.profile.ContentAdapter;
import com.oblalin.aurora.NetworkActivity;
import com.oblalin.aurora.globalsearchfiles.FileListingBaseAdapter;
import com.oblalin.aurora.repository.BaseRepository;
import com.oblalin.aurora.utils.Firebase.FCM.SimpplrdFirebaseMsgService;
import com.oblalin.aurora.viewmodels.MentionsViewModel;

public interface NetworkComponent {
    void inject(SyncServerOperations activity);
    void inject(DatabaseManager_room activity);
    void inject(Events_Listing_Fragment_Adapter activity);
    void inject(Search_Content_Fragment_Adapter activity);
    void inject(SearchPeopleFragmentAdapter activity);
    void inject(Search_Sites_Fragment_Adapter activity);

    void inject(Site_Dashboard_Album_Fragment_Adapter activity);
    void inject(Sites_Dashboard_Pages_PageDetail_Activity_Adapter activity);
    void inject(Site_Dashboard_Pages_Fragment_Adapter activity);
    void inject(ContentAdapter activity);
    void inject(NetworkActivity activity);

    void inject(FileListingBaseAdapter dialogFragment);

    /**
     * Java picks the most specific overload by static type, so an object declared as a subclass of
     * BaseRepository binds to this overload unless a more specific one is added.
     */
    void inject(BaseRepository activity);
    void inject(SimpplrdFirebaseMsgService activity);
    void inject(MentionsViewModel activity);


}
