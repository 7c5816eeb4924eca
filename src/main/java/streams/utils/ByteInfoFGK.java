/*
 * Node of an adaptive code tree that links to zero and one children and a parent, with an order
 * number and its own code path. A leaf holds a byte, and an internal node holds data -1. The
 * special zero node comes from the no-argument constructor. Code paths flow top-down through
 * updateChildrenCode, which runs from setChildren and changeChildrenNode, so a moved subtree gets
 * codes that match its new position. getCode reads this class's own array, not the inherited array
 * behind getCodeBits.
 */
package streams.utils;

import java.util.Arrays;

public class ByteInfoFGK extends ByteInfo {
	private ByteInfoFGK zero;
	private ByteInfoFGK one;
	private ByteInfoFGK parent;
	private int order;
	private boolean code[] = new boolean[0];
	private boolean isZero = false;

	public ByteInfoFGK() {
		super(-1);
		this.order = 100;
		this.isZero=true;
	}

	public ByteInfoFGK(int data) {
		super(data);
	}

	public ByteInfoFGK(ByteInfoFGK zero, ByteInfoFGK one) {
		// The internal node's count is the sum of its children's counts, computed once here.
		super(-1, zero.getCount() + one.getCount());
		this.zero = zero;
		this.one = one;
		one.setParent(this);
		zero.setParent(this);
	}

	public void setParent(ByteInfoFGK parent) {
		this.parent = parent;
	}

	public void setChildren(ByteInfoFGK zero, ByteInfoFGK one) {
		this.zero = zero;
		this.one = one;
		zero.setParent(this);
		one.setParent(this);
		// This turns the node, such as the former zero node, into an internal node. Its children's
		// codes are then rebuilt from this node's code.
		this.setData(-1);
		isZero = false;
		
		this.updateChildrenCode();
	}

	public ByteInfoFGK getParent() {
		return parent;
	}

	public boolean isRoot() {
		return parent == null;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getOrder() {
		return order;
	}

	public void changeChildrenNode(ByteInfoFGK currNode, ByteInfoFGK newNode) {
		if (this.zero == currNode) {
			this.zero = newNode;
		} else if (this.one == currNode) {
			this.one = newNode;
		} else {
			System.err.println("CHYBA!!!");
		}
		// Only the new child's parent link is set here, and currNode keeps its old parent.
		newNode.setParent(this);
		updateChildrenCode();

	}

	public String toString() {
		byte pom = this.getData();
		if (this.isZero())
			return ("Z "+this.getOrder()+Arrays.toString(this.getCode()));
		if (!this.isLeaf()){
			try{
			return ((this.order + " " + this.getCount()+ " " + this.isLeaf() + " 0>"+ this.zero.getOrder() + " 1>"+this.one.getOrder() + Arrays.toString(this.getCode()) ));
			}catch (Exception e){
				System.out.println("S");
			}
		}
		return ((char)pom + " "+this.order + " " + this.getCount()+ Arrays.toString(this.getCode()));
	}

	public boolean equals(Object obj) {
		ByteInfoFGK b1 = (ByteInfoFGK) obj;
		// Two nodes are equal when their order numbers match, whatever their data or count.
		return b1.order == this.order;
	}

	public ByteInfoFGK getZero() {
		return zero;
	}

	public ByteInfoFGK getOne() {
		return one;
	}

	public boolean isZero() {
		return isZero;
	}

	public boolean[] getCode() {
		return code;
	}

	public void setCode(boolean[] newCode) {
		this.code = newCode;
	}
	
	public boolean isLeaf() {
		// A node is a leaf when it has no zero child, and both setters give it two children
		// together.
		return this.zero == null;
	}
	
	public void updateChildrenCode(){
		if(this.isLeaf())
			return;
		// If the parent code is [0,1], the zero child gets [0,1,0] and the one child gets [0,1,1].
		// The same step then repeats down each subtree.
		boolean code0[] = new boolean[this.code.length+1];
		boolean code1[] = new boolean[this.code.length+1];
		System.arraycopy(this.code, 0, code0, 0, this.code.length);
		System.arraycopy(this.code, 0, code1, 0, this.code.length);
		code0[this.code.length]=false;
		this.zero.setCode(code0);
		code1[this.code.length]=true;
		this.one.setCode(code1);
		
		
		this.zero.updateChildrenCode();
		this.one.updateChildrenCode();
	}

}
