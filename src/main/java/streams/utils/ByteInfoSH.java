/*
 * Node of a code tree built bottom-up by merging two nodes under a new parent. Each merge appends
 * the branch bit to every node in both subtrees, so a stored code runs leaf-to-root and
 * getCodeBits reverses it. The leaf flag must be set true on childless nodes because addBit and
 * getNext check it before they descend.
 */
package streams.utils;

public class ByteInfoSH extends ByteInfo {
	private ByteInfoSH zero;
	private ByteInfoSH one;
	boolean leaf = false;
	
	public ByteInfoSH(ByteInfoSH zero, ByteInfoSH one) {
		// A merged node stores data 0 and the sum of its two children's counts.
		super(0);
		this.setCount(zero.getCount() + one.getCount());
		this.setSubnodes(zero,one);
	}

	public ByteInfoSH(int data, long count) {
		super(data, count);
	}
	
	public ByteInfoSH(int data){
		super(data);
	}
	
	public ByteInfoSH(boolean bits[]){
		super(bits);
	}

	public void setLeaf(boolean b) {
		this.leaf = b;
	}
	
	public boolean isLeaf(){
		return leaf;
	}
	
	public ByteInfoSH getNext(boolean bit){
		// getNext gives one step of walking the tree, returning the child for a bit, or null at a
		// leaf.
		if(leaf)
			return null;
		
		if(bit)
			return one;
		
		return zero;
	}
	//sets the children and appends their branch bit (0 or 1) to each subtree's code
	public void setSubnodes(ByteInfoSH zero, ByteInfoSH one) {
		this.zero=zero;
		this.zero.addBit(false);
		this.one=one;
		this.one.addBit(true);
	}
	
	@Override
	public boolean[] getCodeBits() {
		boolean pom[] =  super.getCodeBits();
		// A leaf merged first as bit 1 and then as bit 0 stores [1,0], which is returned as [0,1],
		// root branch first.
		boolean out[] = new boolean[pom.length];
		for(int i=0; i< pom.length; i++){
			out[i] = pom[pom.length-i-1];
		}
		return out;
	}
	
	@Override
	public void addBit(boolean bit){
		super.addBit(bit);
		if(!this.isLeaf()){
			this.zero.addBit(bit);
			this.one.addBit(bit);
		}
	}
	
	
	
	
	
}
