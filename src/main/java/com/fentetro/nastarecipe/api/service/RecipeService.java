/*
 * Declares one GET on api.php with type and id query parameters, returning the body as a raw
 * JsonObject through an RxJava Observable.
 */
package com.fentetro.nastarecipe.api.service;

import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface RecipeService {

    @GET("api.php")
    Observable<JsonObject> getRecipe(@Query("type") String type, @Query("id") String id);
}
