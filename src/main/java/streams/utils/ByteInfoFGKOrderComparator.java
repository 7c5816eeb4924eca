/*
 * Sorts FGK nodes by ascending order number, subtracting one order from the other.
 */
package streams.utils;

import java.util.Comparator;

public class ByteInfoFGKOrderComparator implements Comparator<ByteInfoFGK>{

	@Override
	public int compare(ByteInfoFGK o1, ByteInfoFGK o2) {
		return o1.getOrder()- o2.getOrder();
	}

}
