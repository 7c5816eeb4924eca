/*
 * Orders ByteInfo objects by their bit codes, reading from the first bit.
 */
package streams.utils;

import java.util.Arrays;
import java.util.Comparator;

public class ByteInfoCodeComparator implements Comparator<ByteInfo> {

	public int compare(ByteInfo b1, ByteInfo b2) {
		return compareCodes(b1, b2);
	}

	private int compareCodes(ByteInfo b1, ByteInfo b2) {
		boolean[] bits1 = b1.getCodeBits();
		boolean[] bits2 = b2.getCodeBits();
		
		if(Arrays.equals(bits1, bits2))
			return 0;
		
		final int min= Math.min(bits1.length,bits2.length);
		// An empty code sorts before a non-empty one, by the difference in length.
		if(min==0)
			return bits1.length-bits2.length;
		
		for(int i=0; i <  min; i++){
			if(bits1[i] != bits2[i]){
				// The first differing bit decides, so a 0 sorts before a 1.
				return bits1[i] ? 1:-1;
			}
		}
		
		// The codes match over the shorter length but are not equal, so the first argument is
		// ordered first.
		return  -1; 
	}
}
