/*
 * Holds one byte value, how often it occurs, and a variable-length bit code kept as a boolean
 * array whose used length is size. The comparators in this package sort these objects by count, by
 * byte value or by code, and the two subclasses build code trees on top of them.
 */
package streams.utils;

public class ByteInfo {
	private byte data = 0;
	private long count = 0;
	protected int size=0;
	protected boolean[] codeArray= new boolean[0];
	
	public ByteInfo(int data) {
		super();
		// Masking with 0xff and then casting keeps only the low 8 bits, so 300 is stored as 44.
		this.data = (byte)(data & 0xff);
	}
	
	public ByteInfo(int data, long count){
		super();
		this.data = (byte)(data & 0xff);
		this.count = count;
	}
	
	public ByteInfo(boolean[] code) {
		data = 0;
		codeArray = code;
		// The given array is stored as it is, and its length becomes the code length.
		size = code.length;
	}
	
	public void increment(){
		count++;
	}
	
	public String toString(){
		return ((data & 0xff)+": " + count + " " +getCodeString());
	}
	
	public int getCodeLength(){
		return size;
	}
	
	public boolean[] getCodeBits(){
		return codeArray;
	}
	
	public String getCodeString(){
		StringBuffer out = new StringBuffer(size);
		// An empty code prints as "_".
		if(size ==0)
			return "_";
		
		for(int i=0; i< this.size; i++){
			out.append((codeArray[i] ? 1 : 0));
		}
		
		return out.toString();
	}
	
	public void setCount(long count) {
		this.count = count;
	}
	
	public long getCount() {
		return count;
	}
	
	public byte getData(){
		return data;
	}
	
	public void setData(int data) {
		this.data = (byte)(data & 0xff);
	}
	
	public void addBit(boolean bit){
		// Each call copies the code into an array one longer and appends the bit at the end.
		boolean tmp[] = new boolean[this.size+1];
		System.arraycopy(this.codeArray, 0, tmp, 0, this.size);
		tmp[this.size] = bit;
		this.size++;
		this.codeArray = tmp;
	}
	
	
}
