/*
 * Orders ByteInfo objects by ascending count, so lower counts sort first and equal counts tie.
 */
package streams.utils;

import java.util.Comparator;

public class ByteInfoCountComparator implements Comparator<ByteInfo> {

	@Override
	public int compare(ByteInfo b1, ByteInfo b2) {
		if(b1.getCount() > b2.getCount()){
			return 1; //b1 je dalej
		}else if(b1.getCount()<b2.getCount()){
			return -1; // b1 je blizsie
		}
		return 0;
	}

}
