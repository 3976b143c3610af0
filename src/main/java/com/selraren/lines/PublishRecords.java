/*
 * Turns a level number and time into one score and submits it through the action resolver.
 */
package com.selraren.lines;

public class PublishRecords 
{
	private MyGdxGame mg;
	private Resources res;
	private Data mData;
	
	public PublishRecords(MyGdxGame _mg)
	{
		mg = _mg;
		res = mg.getResources();
		mData = mg.getData();
	}
	
	public void pubRecords(int numLevel, int Time)
	{
		int resultTime = mData.SaveTime(mData.level, Time);
		
		// Equals (numLevel-1)*10000 + resultTime: level 3 with resultTime 450 gives 20450.
		int records = numLevel * 10000 + resultTime - 10000;
		
		mg.actionResolver.setScore(records, mData.AI-1);
	}
}
