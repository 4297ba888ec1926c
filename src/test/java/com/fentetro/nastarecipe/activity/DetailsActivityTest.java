package com.fentetro.nastarecipe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.fentetro.nastarecipe.R;
import com.fentetro.nastarecipe.api.response.ModelRecipe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    static ModelRecipe recipe(int id, String name, int aimer) {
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

    static DetailsActivity start(ModelRecipe recipe) {
        Context context = RuntimeEnvironment.getApplication();
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class,
                DetailsActivity.getIntent(context, recipe)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static int iconOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheRecipe() {
        DetailsActivity activity = start(recipe(1, "Dhokla", 1));

        assertEquals("Dhokla", activity.toolbar.getTitle().toString());
        assertEquals("Dhokla ingredients", activity.tvIngredients.getText().toString());
        assertEquals("Dhokla preparation", activity.tvPreparation.getText().toString());
        assertEquals("Time: 20 min", activity.tvTime.getText().toString());
        assertEquals("Difficulty: easy", activity.tvDifficulty.getText().toString());
        assertEquals(R.drawable.ic_like_red, iconOf(activity.fabFavorite));
    }

    @Test
    public void emptyTimeAndDifficultyKeepTheLayoutText() {
        ModelRecipe recipe = recipe(2, "Poha", 0);
        recipe.setTime("");
        recipe.setDifficulty("");
        DetailsActivity activity = start(recipe);

        assertEquals("", activity.tvTime.getText().toString());
        assertEquals("", activity.tvDifficulty.getText().toString());
        assertEquals(R.drawable.ic_like_green, iconOf(activity.fabFavorite));
    }
}
