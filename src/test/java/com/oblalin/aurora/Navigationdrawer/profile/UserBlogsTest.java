/*
 * Opens the user blogs fragment inside a running home activity, against a local BackendServer, and
 * checks that its list fills. JUnit builds a new test instance for each test, so the field
 * initializer starts one server per test, and the After method stops it.
 */
package com.oblalin.aurora.Navigationdrawer.profile;

import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.stubs.backend.BackendServer;
import com.oblalin.aurora.utils.MyUtility;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** A user's blog posts, opened on home as the "ProfileBlogList" link opens them. */
@RunWith(RobolectricTestRunner.class)
public class UserBlogsTest {

    private final BackendServer backend = Hosting.startBackend();

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theUsersPublishedBlogPostsAreListed() throws Exception {
        Hosting.signIn(backend);
        Home_BaseActivity home = Robolectric.buildActivity(Home_BaseActivity.class).setup().get();
        Profile_UserBlogs_Activity blogs = Profile_UserBlogs_Activity.newInstance("a0P000000000001AAA");
        // The fragment's view and adapter appear asynchronously, so the assertion polls with
        // Hosting.idleUntil. getView is checked first because requireView throws while the view is
        // still null.
        MyUtility.startFragment(home, false, blogs, "", "");
        assertTrue(Hosting.idleUntil(() -> blogs.getView() != null
                && ((RecyclerView) blogs.requireView().findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1));
    }
}
