package com.oblalin.aurora.viewmodels.Feed;

import com.oblalin.aurora.repository.Feed.FeedAttachRepository;
import com.oblalin.aurora.viewmodels.RepositoryViewModel;

import java.util.WeakHashMap;

/** Pages of the files that can be attached to a post: one provider's, one folder's, or a search. */
public class FeedAttachmentViewModel extends RepositoryViewModel {

    private final FeedAttachRepository repository;

    public FeedAttachmentViewModel(FeedAttachRepository repository) {
        this.repository = repository;
    }

    /** provider: intranet, crm or gdrive (the listing's tab type says whose: all or owned_by_me); directory: a folder's id, or null. */
    public void getSearchData(String siteId, String directory, String filter, String nextPageToken, String term, String provider, int size, boolean isFolder) {
        WeakHashMap<String, String> data = new WeakHashMap<>();
        put(data, "siteId", siteId);
        put(data, "directory", directory);
        put(data, "filter", filter);
        put(data, "nextPageToken", nextPageToken);
        put(data, "term", term);
        put(data, "provider", provider);
        data.put("size", String.valueOf(size));
        data.put("isFolder", String.valueOf(isFolder));
        request(repository, null, (java.util.Map) data);
    }

    private static void put(WeakHashMap<String, String> data, String key, String value) {
        if (value != null) {
            data.put(key, value);
        }
    }
}
