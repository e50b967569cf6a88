/*
 * Maps a string key, fixed at construction, to one view-model class and builds it from repository
 * singletons got through their getInstance methods, adding a new SchedulerProvider where that
 * constructor takes one. The modelClass argument from ViewModelProvider is ignored: the key alone
 * picks the type, and the result is cast unchecked to T. A screen must therefore pair each key
 * with the matching view-model class when it asks ViewModelProvider for one, because a mismatch is
 * not caught here. An unknown key throws IllegalArgumentException.
 */
package com.oblalin.aurora.viewmodels;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.oblalin.aurora.favourites.content.viewmodel.FavouriteContentViewModel;
import com.oblalin.aurora.favourites.files.repository.FavoriteFileRepository;
import com.oblalin.aurora.favourites.people.reprository.FavouritePeopleRepository;
import com.oblalin.aurora.favourites.sites.reprository.FavouriteSitesRepository;
import com.oblalin.aurora.favourites.sites.viewmodel.FavouriteSitesViewModel;
import com.oblalin.aurora.help.viewmodel.HelpFeedbackRepository;
import com.oblalin.aurora.help.viewmodel.HelpFeedbackViewModel;
import com.oblalin.aurora.helper.SchedulerProvider;
import com.oblalin.aurora.home.viewmodel.HomeRepository;
import com.oblalin.aurora.home.viewmodel.HomeViewModel;
import com.oblalin.aurora.launchpad.reprository.LaunchpadRepository;
import com.oblalin.aurora.launchpad.viewmodel.LaunchpadViewModel;
import com.oblalin.aurora.repository.Feed.FeedLikeFavoriteRepository;
import com.oblalin.aurora.repository.Feed.FeedLinkViewRepository;
import com.oblalin.aurora.repository.Feed.FeedPollRepository;
import com.oblalin.aurora.repository.Feed.FeedRepository;
import com.oblalin.aurora.viewmodels.feed.FeedViewModel;
import com.oblalin.aurora.site.sitelisting.viewmodel.SiteListRepository;
import com.oblalin.aurora.site.sitelisting.viewmodel.SiteListViewModel;
import com.oblalin.aurora.repository.socialCamapign.ConnectAppRepository;
import com.oblalin.aurora.repository.socialCamapign.LinkedinAccessTokengetRepository;
import com.oblalin.aurora.repository.socialCamapign.SaveTokenAppRepository;
import com.oblalin.aurora.repository.socialCamapign.SingleSocialCampaignInfoRepository;
import com.oblalin.aurora.repository.socialCamapign.SocialCampaignRepository;
import com.oblalin.aurora.repository.socialCamapign.TwitterAccessTokengetRepository;
import com.oblalin.aurora.viewmodels.socialCamapign.SocialCampaignViewModel;

/**
 * Builds a screen's view model around the repository named by the key the screen passes in.
 */
public class BaseViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Matched exactly and case-sensitively against the case labels, so a key must equal one of
     * them character for character.
     */
    private final String repositoryName;

    /**
     * A null key makes the switch in create throw NullPointerException, because Java cannot switch
     * on a null String.
     */
    public BaseViewModelFactory(String repositoryName) {
        this.repositoryName = repositoryName;
    }

    /**
     * Each branch builds a new view model; reuse across configuration changes comes from the
     * ViewModelStore that calls this factory, not from here.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        switch (repositoryName) {
            case "helpFeedbackRepository":
                return (T) new HelpFeedbackViewModel(HelpFeedbackRepository.Companion.getInstance());
            case "homeRepository":
                // Each view model that takes a SchedulerProvider gets its own new one, not a
                // shared instance.
                return (T) new HomeViewModel(HomeRepository.Companion.getInstance(), new SchedulerProvider());
            case "launchPadRepository":
                return (T) new LaunchpadViewModel(LaunchpadRepository.Companion.getInstance(), new SchedulerProvider());
            case "feedRepository":
                // Repositories reached through Companion are Kotlin companion objects, while the
                // other three expose a Java-style static getInstance(); the feed view model takes
                // these four in this order.
                return (T) new FeedViewModel(FeedRepository.getInstance(), FeedLikeFavoriteRepository.getInstance(),
                        FeedLinkViewRepository.getInstance(), FeedPollRepository.Companion.getInstance());
            case "siteListRepository":
                return (T) new SiteListViewModel(SiteListRepository.Companion.getInstance(), new SchedulerProvider());
            case "siteMembershipRepository":
                // Fully qualified names stand in for imports here and in later branches; they
                // resolve to the same kind of classes as the imported ones.
                return (T) new com.oblalin.aurora.home.viewmodel.SiteFollowMemberViewmodel(com.oblalin.aurora.home.viewmodel.SiteFollowMemberRepository.Companion.getInstance(), new SchedulerProvider());
            case "socialCampaignRepository":
                // Order matters to the constructor: the campaign list, single campaign info, app
                // connection, the two access-token repositories, then token saving.
                return (T) new SocialCampaignViewModel(SocialCampaignRepository.Companion.getInstance(),
                        SingleSocialCampaignInfoRepository.Companion.getInstance(), ConnectAppRepository.Companion.getInstance(),
                        LinkedinAccessTokengetRepository.Companion.getInstance(), TwitterAccessTokengetRepository.Companion.getInstance(),
                        SaveTokenAppRepository.Companion.getInstance());
            case "peopleTabRepository":
                return (T) new com.oblalin.aurora.viewmodels.PeopleTab.PeopleViewModel(com.oblalin.aurora.repository.PeopleTab.PeopleTabRepository.Companion.getInstance());
            case "peopleFilterRepository":
                return (T) new com.oblalin.aurora.viewmodels.PeopleTab.PeopleFilterViewModel(com.oblalin.aurora.repository.PeopleTab.PeopleFilterRepository.Companion.getInstance());
            case "orgChart":
                return (T) new com.oblalin.aurora.viewmodels.orgChart.OrganizationChartViewModel(com.oblalin.aurora.repository.orgChart.OrganizationChartRepository.Companion.getInstance());
            case "albumViewerRepository":
                return (T) new com.oblalin.aurora.album.viewmodel.AlbumViewerViewModel(com.oblalin.aurora.album.reprositiry.AlbumViewerRepository.Companion.getInstance(), new SchedulerProvider());
            case "favouriteSitesRepository":
                return (T) new FavouriteSitesViewModel(FavouriteSitesRepository.Companion.getInstance(), new SchedulerProvider());
            case "favouriteContentRepository":
            case "favouritePeopleRepository": {
                // The favourites listing request serves content and people alike, by its filter.
                FavouritePeopleRepository people = FavouritePeopleRepository.Companion.getInstance();
                // Worked through: "favouriteContentRepository" fails the equals test and gives the
                // filter "content", while "favouritePeopleRepository" gives "people". Both keys
                // take their fetch and update method references from the same people repository
                // object.
                return (T) new FavouriteContentViewModel(people, repositoryName.equals("favouritePeopleRepository") ? "people" : "content",
                        people::getFavrioutData, people::updateFavrioute, new SchedulerProvider());
            }
            case "favouriteFilesRepository": {
                // Files reuse FavouriteContentViewModel with the filter "file" and their own
                // repository's fetch and update methods.
                FavoriteFileRepository files = FavoriteFileRepository.Companion.getInstance();
                return (T) new FavouriteContentViewModel(files, "file", files::getFavrioutData, files::updateFavrioute, new SchedulerProvider());
            }
            case "pageRepository":
                return (T) new com.oblalin.aurora.contentdetail.page.viewmodel.PageViewModel(com.oblalin.aurora.contentdetail.page.viewmodel.PageRepository.Companion.getInstance(), new SchedulerProvider());
            // The organizers view model is built from the same
            // PageRepository.Companion.getInstance() call as the page view model above.
            case "organizesrRepository":
                return (T) new com.oblalin.aurora.contentdetail.page.viewmodel.OrganizersViewModel(com.oblalin.aurora.contentdetail.page.viewmodel.PageRepository.Companion.getInstance(), new SchedulerProvider());
            case "profileRepository":
                return (T) new com.oblalin.aurora.viewmodels.ProfileRedesign.ProfileRedesignViewModel(com.oblalin.aurora.repository.ProfileRedesign.ProfileRedesignRepository.Companion.getInstance());
            case "profileFollowFavoriteRepository":
                // Takes two repositories, follow first and favourite second, both from the Profile
                // package rather than ProfileRedesign.
                return (T) new com.oblalin.aurora.viewmodels.ProfileRedesign.ProfileRedesignFollowFavoriteViewModel(com.oblalin.aurora.repository.Profile.ProfileFollowRepository.Companion.getInstance(),
                        com.oblalin.aurora.repository.Profile.ProfileFavoriteRepository.Companion.getInstance());
            case "publisedContentRepository":
                return (T) new com.oblalin.aurora.viewmodels.ProfileRedesign.ProfilePublishedContentViewModel(com.oblalin.aurora.repository.ProfileRedesign.ProfilePublishedContentRepository.Companion.getInstance());
            // Unlike the other keys, this one names a view model rather than a repository.
            case "endorsementlikeUnlikeViewModel":
                return (T) new com.oblalin.aurora.viewmodels.ProfileRedesign.EndorsementlikeUnlikeViewModel(com.oblalin.aurora.repository.ProfileRedesign.EndorsementLikeUnlikeRepository.Companion.getInstance());
            case "uploadFileAttachmentRepository":
                return (T) new com.oblalin.aurora.viewmodels.UploadFileAttachmentViewModel(com.oblalin.aurora.repository.UploadFileAttachmentRepository.getInstance());
            case "attachRepository":
                // The attachment view model takes only its repository; its pages are then
                // requested through getSearchData.
                return (T) new com.oblalin.aurora.viewmodels.Feed.FeedAttachmentViewModel(com.oblalin.aurora.repository.Feed.FeedAttachRepository.getInstance());
            case "notificationRepository":
                return (T) new com.oblalin.aurora.notification.viewmodel.NotificationViewModel(com.oblalin.aurora.notification.viewmodel.NotificationRepository.Companion.getInstance(), new SchedulerProvider());
            case "mustReadRepository":
                return (T) new com.oblalin.aurora.mustread.viewmodel.MustReadViewModel(com.oblalin.aurora.mustread.reprository.MustReadReprository.Companion.getInstance(), new SchedulerProvider());
            default:
                // Any key without a case, such as one spelt differently, fails here with that key
                // in the message.
                throw new IllegalArgumentException("No view model for repository " + repositoryName);
        }
    }
}
