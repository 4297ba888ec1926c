package com.fentetro.nastarecipe.api;

import com.fentetro.nastarecipe.api.service.RecipeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Makes the app's recipe API call by hand and prints the JSON object the server sent. Its name keeps it
 * out of a plain `mvn test`; run it with
 * `mvn -q test -Dtest=FetchRecipes -Dapi.base.url=URL -Dtype=TYPE -Did=ID`.
 */
@RunWith(RobolectricTestRunner.class)
public class FetchRecipes {

    @Test
    public void fetch() {
        // single() blocks until the server answers. A failed call rethrows its error, so a network
        // failure fails this run.
        System.out.println(ApiFactory.newInstance(RuntimeEnvironment.getApplication())
                .providesService(RecipeService.class)
                .getRecipe(System.getProperty("type"), System.getProperty("id"))
                .toBlocking().single());
    }
}
