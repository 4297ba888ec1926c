/*
 * Tests TableRecipe on Robolectric's SQLite with recipes built by DetailsActivityTest.recipe. It
 * checks counts and ids, the order of the lists, name filters, favourite and newest lists, that
 * update keeps the stored favourite flag, and that a bulk insert with a null name leaves the table
 * empty.
 */
package com.fentetro.nastarecipe.database;

import static com.fentetro.nastarecipe.activity.DetailsActivityTest.recipe;
import static org.junit.Assert.assertEquals;

import com.fentetro.nastarecipe.api.response.ModelRecipe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TableRecipeTest {

    /** Each TableRecipe call closes the database, so every call gets a fresh instance. */
    private static TableRecipe table() {
        return TableRecipe.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Reduces a list to its ids in order, so a whole ordering can be checked with one assertion.
     */
    private static List<Integer> ids(List<ModelRecipe> recipes) {
        List<Integer> ids = new ArrayList<>();
        for (ModelRecipe recipe : recipes) {
            ids.add(recipe.getId());
        }
        return ids;
    }

    @Test
    public void storesAndReadsRecipes() {
        // An empty table reports 0 both for the last id and for the count.
        assertEquals(0, table().getLastId());
        assertEquals(0, table().getCount());

        // Every row in the bulk insert is stamped 500L, which replaces each recipe's own 1000 +
        // id.
        table().insert(new ArrayList<>(Arrays.asList(
                recipe(1, "Poha", 0), recipe(2, "Dhokla", 1), recipe(3, "Khandvi", 1))), 500L);
        // A single insert returns the id of the new row, here 4.
        assertEquals(4L, table().insert(recipe(4, "Aloo Paratha", 0), 900L));

        assertEquals(4, table().getCount());
        assertEquals(4, table().getLastId());
        List<ModelRecipe> all = table().getRecipeList();
        // Recipe 4, stamped 900L, comes first. The three rows stamped 500L come back as 2, 3, 1,
        // so rows with equal timestamps are not ordered by id.
        assertEquals(Arrays.asList(4, 2, 3, 1), ids(all));
        ModelRecipe dhokla = all.get(1);
        assertEquals("Dhokla ingredients", dhokla.getIngredients());
        assertEquals("Dhokla preparation", dhokla.getPreparation());
        assertEquals("20 min", dhokla.getTime());
        assertEquals("low", dhokla.getCost());
        assertEquals("easy", dhokla.getDifficulty());
        assertEquals("", dhokla.getImage());
        assertEquals("cook", dhokla.getAuthor());
        assertEquals(1, dhokla.getAimer());
        assertEquals(500L, dhokla.getTimeStamp());

        // Aloo Paratha, Dhokla and Poha contain "o", and Khandvi does not.
        assertEquals(Arrays.asList(4, 2, 1), ids(table().getRecipeList("o")));
        // Only rows 2 and 3 were stored with aimer 1.
        assertEquals(Arrays.asList(2, 3), ids(table().getRecipeFavoriteList()));
        // Among the favourites, only Khandvi contains "and".
        assertEquals(Arrays.asList(3), ids(table().getRecipeFavoriteList("and")));
        // A limit of 2 returns 4 then 3, which is a different order from getRecipeList's 4, 2.
        assertEquals(Arrays.asList(4, 3), ids(table().getNewRecipeList(2)));
        // Only Aloo Paratha contains "lo", so a single row comes back even though the limit is 2.
        assertEquals(Arrays.asList(4), ids(table().getNewRecipeList(2, "lo")));

        // A refreshed recipe carries no favourite flag; update keeps the one stored for it.
        ModelRecipe renamed = recipe(2, "Khaman Dhokla", 0);
        // The update stamps the row 700L, as the assertion below confirms.
        table().update(new ArrayList<>(Arrays.asList(renamed)), 700L);
        ModelRecipe updated = table().getRecipeList("Khaman").get(0);
        assertEquals(1, updated.getAimer());
        assertEquals(700L, updated.getTimeStamp());
        assertEquals(Arrays.asList(2, 3), ids(table().getRecipeFavoriteList()));
    }

    @Test
    public void nullFieldStoresNothing() {
        ModelRecipe noName = recipe(5, null, 0);
        // A recipe with a null name is refused, so insert returns -1 and stores nothing.
        assertEquals(-1L, table().insert(noName, 100L));

        // One bad recipe rolls back the whole bulk insert.
        table().insert(new ArrayList<>(Arrays.asList(recipe(6, "Upma", 0), noName)), 100L);
        // Upma, which comes before the bad row in the list, is not stored either.
        assertEquals(0, table().getCount());
    }
}
