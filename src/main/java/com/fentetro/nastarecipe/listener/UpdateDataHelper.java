package com.fentetro.nastarecipe.listener;

import java.util.Observable;

/**
 * Tells every registered observer (addObserver) that the stored recipes changed.
 */
public class UpdateDataHelper extends Observable {

	private static final UpdateDataHelper INSTANCE = new UpdateDataHelper();

	public static UpdateDataHelper getInstance() {
		return INSTANCE;
	}

	public void notifyData() {
		// Without setChanged, notifyObservers does nothing; it clears the flag again afterwards.
		setChanged();
		notifyObservers();
	}
}
