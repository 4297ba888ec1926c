/*
 * Shows one recipe passed in through the launch intent, fills the toolbar, text fields, favourite
 * button and header image from it, and lets the user toggle its favourite flag. A toggle rewrites
 * the recipe's row through TableRecipe and then notifies UpdateDataHelper. Leaving by back or by
 * the toolbar arrow returns RESULT_OK to the caller. Three banner ads and one interstitial are
 * requested each time the screen is created, and the interstitial shows itself as soon as it has
 * loaded.
 */
package com.fentetro.nastarecipe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fentetro.nastarecipe.R;
import com.fentetro.nastarecipe.api.response.ModelRecipe;
import com.fentetro.nastarecipe.base.BaseAppCompatActivity;
import com.fentetro.nastarecipe.database.TableRecipe;
import com.fentetro.nastarecipe.listener.UpdateDataHelper;
import com.squareup.picasso.Picasso;

public class DetailsActivity extends BaseAppCompatActivity {

    /**
     * Extra key shared by the static getIntent factory, which writes the recipe, and onCreate,
     * which reads it back.
     */
    private static final String RECIPE_DATA = "RECIPE_DATA";
    @BindView(R.id.adView1)
    AdView mAdView1;
    @BindView(R.id.adView2)
    AdView mAdView2;
    @BindView(R.id.adView3)
    AdView mAdView3;
    /**
     * Null when the intent carries no recipe; every UI fill and the favourite toggle check for
     * that. The toggle changes this object in place.
     */
    private ModelRecipe mNastaRecipe;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvIngredients)
    TextView tvIngredients;
    @BindView(R.id.tvPreparation)
    TextView tvPreparation;
    @BindView(R.id.fabFavorite)
    FloatingActionButton fabFavorite;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvDifficulty)
    TextView tvDifficulty;
    @BindView(R.id.toolbarImage)
    ImageView ivRecipeImage;

    private InterstitialAd mInterstitialAd;


    /**
     * Callers launch the screen through this; the recipe must be a Parcelable so onCreate can read
     * it back with getParcelableExtra.
     */
    public static Intent getIntent(Context context, ModelRecipe modelRecipe) {
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra(RECIPE_DATA, modelRecipe);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is the activity's own no-argument getIntent, not the static factory above.
        mNastaRecipe = getIntent().getParcelableExtra(RECIPE_DATA);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }

        // The up arrow goes through onBackPressed, so it also sets RESULT_OK before the screen
        // finishes.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        if (mNastaRecipe != null) {
            toolbar.setTitle(mNastaRecipe.getName());
            tvIngredients.setText(mNastaRecipe.getIngredients());
            tvPreparation.setText(mNastaRecipe.getPreparation());

            // Time and difficulty are only filled when they are non-empty; otherwise the views
            // keep the text from the layout.
            if (!TextUtils.isEmpty(mNastaRecipe.getTime())) {
                tvTime.setText(getString(R.string.time_s, mNastaRecipe.getTime()));
            }

            if (!TextUtils.isEmpty(mNastaRecipe.getDifficulty())) {
                tvDifficulty.setText(getString(R.string.difficulty_s, mNastaRecipe.getDifficulty()));
            }

            // Only an aimer of exactly 1 counts as a favourite (red icon); 0 or any other value
            // shows the green icon.
            if (mNastaRecipe.getAimer() == 1) {
                fabFavorite.setImageResource(R.drawable.ic_like_red);
            } else {
                fabFavorite.setImageResource(R.drawable.ic_like_green);
            }

            // With an empty image URL no load starts and the view keeps its layout image.
            // Otherwise the same drawable is shown while loading and again if the load fails.
            if (!TextUtils.isEmpty(mNastaRecipe.getImage())) {
                Picasso.with(DetailsActivity.this).load(mNastaRecipe.getImage())
                        .error(R.drawable.ic_bajri_methi_dhebra)
                        .placeholder(R.drawable.ic_bajri_methi_dhebra)
                        .into(ivRecipeImage);
            }
        }

        fabFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mNastaRecipe != null) {
                    // Flips 1 to 0 and any other value to 1. For example, 0 becomes 1 and the icon
                    // below turns red.
                    mNastaRecipe.setAimer(mNastaRecipe.getAimer() == 1 ? 0 : 1);
                    // Passes the recipe's own timestamp so the stored time_stamp stays the same.
                    // The insert query replaces the row with the same _id and takes aimer from the
                    // model, so the new flag is stored.
                    TableRecipe.getInstance(DetailsActivity.this).insert(mNastaRecipe, mNastaRecipe.getTimeStamp());
                    if (mNastaRecipe.getAimer() == 1) {
                        fabFavorite.setImageResource(R.drawable.ic_like_red);
                    } else {
                        fabFavorite.setImageResource(R.drawable.ic_like_green);
                    }
                }
                // Runs on every click, even when there is no recipe to toggle.
                UpdateDataHelper.getInstance().notifyData();
            }
        });

        // A new interstitial is created and requested on every onCreate, including after a
        // rotation. Its ad unit id comes from a string resource.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAds));
        mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        // The isLoaded check guards the show call; the ad appears as soon as loading finishes,
        // without waiting for any user action.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });

        // Each banner gets its own request and loads on its own.
        mAdView1.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());

        mAdView2.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());

        mAdView3.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());

    }

    @Override
    public void onBackPressed() {
        // The result has to be set before finishing, otherwise it is not delivered
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
