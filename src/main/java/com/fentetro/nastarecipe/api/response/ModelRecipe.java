/*
 * Keeps a recipe's fields behind getters and setters and flattens them into a Parcel and back
 * again. The Parcel constructor has to read the fields in the exact order that writeToParcel
 * writes them: int id, eight strings, int aimer, then long timeStamp. If a field is added, removed
 * or moved on only one side, every later read picks up the wrong bytes.
 */
package com.fentetro.nastarecipe.api.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One recipe as the API sends it and the recipe table stores it; Parcelable so it can travel in an
 * intent.
 */
public class ModelRecipe implements Parcelable {

	private int id;
	private String name;
	private String ingredients;
	private String preparation;
	private String time;
	private String cost;
	private String difficulty;
	private String image;
	private String author;
	/**
	 * The tests treat this as the favourite flag: 1 shows the red like icon and puts the recipe in
	 * the favourite list, and 0 does neither.
	 */
	private int aimer;
	/**
	 * TableRecipe.insert replaces this value with the time it is given, as TableRecipeTest checks
	 * with 500L.
	 */
	private long timeStamp;

	/**
	 * The tests build recipes with this constructor and then fill them through the setters, and
	 * ShowRecipe fills one from JSON with Gson.
	 */
	public ModelRecipe() {
	}

	/**
	 * Protected, so outside the class and its subclasses only CREATOR builds from a Parcel; a null
	 * string given to writeString comes back as null.
	 */
	protected ModelRecipe(Parcel in) {
		id = in.readInt();
		name = in.readString();
		ingredients = in.readString();
		preparation = in.readString();
		time = in.readString();
		cost = in.readString();
		difficulty = in.readString();
		image = in.readString();
		author = in.readString();
		aimer = in.readInt();
		timeStamp = in.readLong();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(ingredients);
		dest.writeString(preparation);
		dest.writeString(time);
		dest.writeString(cost);
		dest.writeString(difficulty);
		dest.writeString(image);
		dest.writeString(author);
		dest.writeInt(aimer);
		dest.writeLong(timeStamp);
	}

	@Override
	public int describeContents() {
		// None of the fields is a file descriptor, so no content flags are reported.
		return 0;
	}

	/**
	 * Android finds this public static field by name when it unparcels the object, and without it
	 * a ModelRecipe cannot be read back from an intent extra.
	 */
	public static final Creator<ModelRecipe> CREATOR = new Creator<ModelRecipe>() {
		@Override
		public ModelRecipe createFromParcel(Parcel in) {
			return new ModelRecipe(in);
		}

		@Override
		public ModelRecipe[] newArray(int size) {
			// Parcel uses this for typed-array reads, and every slot starts as null.
			return new ModelRecipe[size];
		}
	};

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIngredients() {
		return ingredients;
	}

	public void setIngredients(String ingredients) {
		this.ingredients = ingredients;
	}

	public String getPreparation() {
		return preparation;
	}

	public void setPreparation(String preparation) {
		this.preparation = preparation;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(String difficulty) {
		this.difficulty = difficulty;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public int getAimer() {
		return aimer;
	}

	public void setAimer(int aimer) {
		this.aimer = aimer;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}
}
