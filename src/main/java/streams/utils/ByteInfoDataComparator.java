/*
 * Orders ByteInfo by unsigned byte value, so byte -1 sorts as 255, after 127.
 */
package streams.utils;

import java.util.Comparator;

public class ByteInfoDataComparator implements Comparator<ByteInfo> {

	@Override
	public int compare(ByteInfo b1, ByteInfo b2) {
		return  (b1.getData() & 0xff)-(b2.getData()& 0xff);
	}

}
