/*
 * Defines the user-role lookup domain, which maps each Key code to a German display label and
 * hands the pairs to the superclass.
 */
package evdelia.dbobjects.domains;

import projektY.base.YLookUpDomain;
import projektY.base.YLookUpValue;

public class YLUDRolle extends YLookUpDomain {

	/**
	 * Codes start at 1, so 0 is not a valid role.
	 */
	public enum Key
	{						
					 administrator(1),  
					 haendler(2),  
					 verkaeufer(3);
	private Key(int key) {
		this.key = key;							  
	}
	public int asInt() {
		return key;
	}
	private int key;
	}
	
	public YLUDRolle() {
		super( new YLookUpValue[] {
				new YLookUpValue(Key.administrator.asInt() , "Administrator"),
				new YLookUpValue(Key.haendler.asInt(), "Händler"),
				new YLookUpValue(Key.verkaeufer.asInt(), "Verkäufer")
		});
	}



}
