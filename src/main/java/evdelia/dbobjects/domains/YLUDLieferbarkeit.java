/*
 * Defines the delivery-availability lookup domain, which pairs each Key code with its German
 * display label and passes the three pairs to the superclass constructor.
 */
package evdelia.dbobjects.domains;

import projektY.base.YLookUpDomain;
import projektY.base.YLookUpValue;

public class YLUDLieferbarkeit extends YLookUpDomain {
	
	/**
	 * Codes run 0 to 2, and 0 (nein) is a real value here, not an unset marker.
	 */
	public enum Key
			{
			           nein(0),  
			           sofort(1),  
			           abTermin(2);
			Key(int key) {
				this.key = key;
	}
	 public int asInt() {
			return key;
	   }
			private int key;
			}



			public YLUDLieferbarkeit() {
			    super( new YLookUpValue[] {
			               new YLookUpValue(Key.nein.asInt(), "nicht lieferbar"),
			               new YLookUpValue(Key.sofort.asInt(), "sofort"),
			               new YLookUpValue(Key.abTermin.asInt(), "ab Termin")
			                           });
			    }
}
