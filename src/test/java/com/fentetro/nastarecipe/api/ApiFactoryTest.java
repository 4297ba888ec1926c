/*
 * Tests the recipe service end to end against a MockWebServer. One canned JSON body is queued and
 * a system property points ApiFactory's base URL at the server. getRecipe is then called and its
 * result is waited on synchronously with toBlocking().single().
 */
package com.fentetro.nastarecipe.api;

import static org.junit.Assert.assertEquals;

import com.fentetro.nastarecipe.api.service.RecipeService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ApiFactoryTest {

    @Test
    public void getRecipeAsksForTypeAndIdAndGivesTheJson() throws Exception {
        String body = "{\"recipes\":[{\"id\":5,\"name\":\"Poha\",\"aimer\":0}]}";
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(body));
            server.start();
            // BASE_URL reads the setting when ApiFactory is first used.
            System.setProperty("api.base.url", server.url("/").toString());

            JsonObject recipes = ApiFactory.newInstance(RuntimeEnvironment.getApplication())
                    .providesService(RecipeService.class)
                    .getRecipe("hindi", "4")
                    .toBlocking().single();

            // The type and id arguments become the query parameters of api.php, in that order.
            assertEquals("/api.php?type=hindi&id=4", server.takeRequest().getPath());
            // The body comes back unchanged as a Gson JsonObject, and its toString reproduces the
            // compact JSON text.
            assertEquals(body, recipes.toString());
        }
    }
}
