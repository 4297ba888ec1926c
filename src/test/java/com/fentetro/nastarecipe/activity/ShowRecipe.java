package com.fentetro.nastarecipe.activity;

import static com.fentetro.nastarecipe.activity.DetailsActivityTest.iconOf;
import static com.fentetro.nastarecipe.activity.DetailsActivityTest.start;

import com.fentetro.nastarecipe.api.response.ModelRecipe;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.io.Reader;

/**
 * The app's start (Android hosts it; here Robolectric does): opens the details screen on the recipe in
 * the JSON file named by -Drecipe=FILE and prints what the screen shows. Its name keeps it out of a
 * plain `mvn test`; run it with `mvn -q test -Dtest=ShowRecipe -Drecipe=FILE`.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowRecipe {

    @Test
    public void show() throws Exception {
        ModelRecipe recipe;
        // Without -Drecipe, the file name is null and FileReader throws NullPointerException.
        try (Reader reader = new FileReader(System.getProperty("recipe"))) {
            // Gson fills fields by key name. Keys absent from the file leave null strings and 0
            // numbers, so a missing aimer shows the green icon.
            recipe = new Gson().fromJson(reader, ModelRecipe.class);
        }
        DetailsActivity activity = start(recipe);

        System.out.println("Title:       " + activity.toolbar.getTitle());
        System.out.println("Time:        " + activity.tvTime.getText());
        System.out.println("Difficulty:  " + activity.tvDifficulty.getText());
        System.out.println("Ingredients: " + activity.tvIngredients.getText());
        System.out.println("Preparation: " + activity.tvPreparation.getText());
        // Prints the drawable's resource entry name, such as ic_like_red, rather than its number.
        System.out.println("Like icon:   " + activity.getResources().getResourceEntryName(iconOf(activity.fabFavorite)));
    }
}
