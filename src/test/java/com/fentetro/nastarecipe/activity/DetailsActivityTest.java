/*
 * Runs DetailsActivity under Robolectric. Each test opens the activity with the intent that
 * DetailsActivity.getIntent builds for one recipe, takes it through setup, idles the main looper
 * and then checks the views the activity exposes. The favourite tests also read TableRecipe back
 * and count UpdateDataHelper notifications. TableRecipeTest and ShowRecipe reuse recipe, start and
 * iconOf.
 */
package com.fentetro.nastarecipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.fentetro.nastarecipe.R;
import com.fentetro.nastarecipe.api.response.ModelRecipe;
import com.fentetro.nastarecipe.database.TableRecipe;
import com.fentetro.nastarecipe.listener.UpdateDataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    /**
     * Each text field is built from name, so recipe(3, "Upma", 0) gives "Upma ingredients", "Upma
     * preparation" and timeStamp 1000 + 3 = 1003. The image is empty and aimer is passed through
     * unchanged.
     */
    public static ModelRecipe recipe(int id, String name, int aimer) {
        ModelRecipe recipe = new ModelRecipe();
        recipe.setId(id);
        recipe.setName(name);
        recipe.setIngredients(name + " ingredients");
        recipe.setPreparation(name + " preparation");
        recipe.setTime("20 min");
        recipe.setCost("low");
        recipe.setDifficulty("easy");
        recipe.setImage("");
        recipe.setAuthor("cook");
        recipe.setAimer(aimer);
        recipe.setTimeStamp(1000L + id);
        return recipe;
    }

    static ActivityController<DetailsActivity> controller(ModelRecipe recipe) {
        Context context = RuntimeEnvironment.getApplication();
        ActivityController<DetailsActivity> controller = Robolectric.buildActivity(DetailsActivity.class,
                DetailsActivity.getIntent(context, recipe)).setup();
        // Idling runs whatever was posted to the main thread during setup before any assertion
        // reads a view.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static DetailsActivity start(ModelRecipe recipe) {
        return controller(recipe).get();
    }

    /**
     * Gives the resource id that the view's current drawable was created from, so an icon can be
     * compared with the R.drawable constants.
     */
    static int iconOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheRecipe() {
        DetailsActivity activity = start(recipe(1, "Dhokla", 1));

        assertEquals("Dhokla", activity.toolbar.getTitle().toString());
        assertEquals("Dhokla ingredients", activity.tvIngredients.getText().toString());
        assertEquals("Dhokla preparation", activity.tvPreparation.getText().toString());
        // The time text is shown with a prefix, so "20 min" appears as "Time: 20 min".
        assertEquals("Time: 20 min", activity.tvTime.getText().toString());
        assertEquals("Difficulty: easy", activity.tvDifficulty.getText().toString());
        // Here aimer is 1, so the icon is red; the next test uses aimer 0 and gets green.
        assertEquals(R.drawable.ic_like_red, iconOf(activity.fabFavorite));
    }

    @Test
    public void emptyTimeAndDifficultyKeepTheLayoutText() {
        ModelRecipe recipe = recipe(2, "Poha", 0);
        recipe.setTime("");
        recipe.setDifficulty("");
        DetailsActivity activity = start(recipe);

        // An empty time or difficulty leaves the view empty rather than showing a bare "Time: "
        // prefix.
        assertEquals("", activity.tvTime.getText().toString());
        assertEquals("", activity.tvDifficulty.getText().toString());
        assertEquals(R.drawable.ic_like_green, iconOf(activity.fabFavorite));
    }

    @Test
    public void withoutRecipeOpensEmptyAndTapStoresNothing() {
        // Even a null recipe produces an intent and opens the screen, and a tap on the favourite
        // button then writes no row.
        DetailsActivity activity = start(null);
        activity.fabFavorite.performClick();

        assertEquals("", activity.tvIngredients.getText().toString());
        assertEquals(0, TableRecipe.getInstance(activity).getCount());
    }

    @Test
    public void favoriteTapStoresThenClearsAndNotifies() {
        Context context = RuntimeEnvironment.getApplication();
        AtomicInteger notified = new AtomicInteger();
        // Counts calls to notifyData. UpdateDataHelper is one shared instance for the whole
        // process, so the finally block removes this observer to keep it out of later tests.
        Observer observer = (observable, arg) -> notified.incrementAndGet();
        UpdateDataHelper.getInstance().addObserver(observer);
        try {
            DetailsActivity activity = start(recipe(3, "Upma", 0));

            // The first tap on a recipe that is not a favourite stores it with its own timestamp
            // 1003, turns the icon red and sends one notification.
            activity.fabFavorite.performClick();
            List<ModelRecipe> favorites = TableRecipe.getInstance(context).getRecipeFavoriteList();
            assertEquals(1, favorites.size());
            assertEquals(3, favorites.get(0).getId());
            assertEquals(1003L, favorites.get(0).getTimeStamp());
            assertEquals(R.drawable.ic_like_red, iconOf(activity.fabFavorite));
            assertEquals(1, notified.get());

            // The second tap undoes the first: the favourite row is deleted, the icon turns green
            // and a second notification is sent.
            activity.fabFavorite.performClick();
            assertTrue(TableRecipe.getInstance(context).getRecipeFavoriteList().isEmpty());
            assertEquals(R.drawable.ic_like_green, iconOf(activity.fabFavorite));
            assertEquals(2, notified.get());
        } finally {
            UpdateDataHelper.getInstance().deleteObserver(observer);
        }
    }

    @Test
    public void upArrowFinishesWithResultOkAndDestroyUnbinds() {
        ActivityController<DetailsActivity> controller = controller(recipe(4, "Idli", 0));
        DetailsActivity activity = controller.get();
        // The toolbar's up button is an ImageButton child, so clicking every ImageButton child
        // triggers it without needing a view id.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            View child = activity.toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Destroying the activity runs BaseAppCompatActivity.onDestroy, whose unbind clears the
        // ButterKnife-bound fields, so fabFavorite reads null afterwards.
        controller.destroy();
        assertNull(activity.fabFavorite);
    }
}
