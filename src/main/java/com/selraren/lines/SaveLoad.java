/*
 * Holds only a public integer list, OpenLevelList, which starts empty.
 */
package com.selraren.lines;

import java.util.ArrayList;

public class SaveLoad {

	public ArrayList<Integer> OpenLevelList = new ArrayList<>();

	public SaveLoad() {

	}
}
