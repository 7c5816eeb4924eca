/*
 * Encodes bytes with adaptive Huffman coding. A byte already seen is written as its current tree
 * code. A new byte is written as the zero node's code plus its eight raw bits, and the zero node
 * then splits into a new zero node and the byte's leaf. updateTree then raises counts up to the
 * root, swapping nodes where needed. FGKInputStream runs the same update after each decoded byte,
 * so both trees stay identical.
 */
package streams;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.SortedSet;
import java.util.TreeSet;

import pradny.BitOutputStream;

import streams.utils.ByteInfoFGK;
import streams.utils.ByteInfoFGKOrderComparator;

public class FGKOutputStream extends FilterOutputStream {

	private ByteInfoFGK root, zeroNode;
	/**
	 * Leaf for each byte value already sent; a null entry means the byte goes out by the escape
	 * path.
	 */
	private ByteInfoFGK[] byteTable = new ByteInfoFGK[256];
	private TreeSet<ByteInfoFGK> allNodes = new TreeSet<ByteInfoFGK>(
			new ByteInfoFGKOrderComparator());
	private BitOutputStream out;
	@SuppressWarnings("unused")
	private int inc = 0;

	public FGKOutputStream(OutputStream os) {
		super(os);
		out = new BitOutputStream(os);
		zeroNode = new ByteInfoFGK();
		root = zeroNode;
		allNodes.add(root);
	}

	@Override
	public synchronized void write(int b) throws IOException {
		// only the low 8 bits are the byte, as OutputStream.write(int) says
		b &= 0xFF;
		ByteInfoFGK incNode;
		if (byteTable[b] == null) {
			out.write(zeroNode.getCode());
			out.write(byteToBoolArray((byte) b));
			ByteInfoFGK newByte = new ByteInfoFGK(b);
			ByteInfoFGK newZero = new ByteInfoFGK();
			byteTable[b] = newByte;
			int order = zeroNode.getOrder();
			newByte.setOrder(order - 1);
			newZero.setOrder(order - 2);
			zeroNode.setChildren(newZero, newByte);
			allNodes.add(newByte);
			allNodes.add(newZero);
			incNode = newByte;
			zeroNode = newZero;
		} else {
			incNode = byteTable[b];
			out.write(incNode.getCode());
		}
		updateTree(allNodes, incNode);
	}

	public static void updateTree(SortedSet<ByteInfoFGK> nodes, ByteInfoFGK node) {
		while (!node.isRoot()) {
			long count = node.getCount();
			// The swap partner is the last node, from this one onward in the set's ordering, that
			// has the same count, and it is never the node's own parent. Both nodes leave the
			// TreeSet while their orders change and are re-added afterwards.
			SortedSet<ByteInfoFGK> greater = nodes.tailSet(node);
			ByteInfoFGK tmp = node;
			for (ByteInfoFGK g : greater) {
				if (g.getCount() == count)
					tmp = g;
			}
			if ((tmp != node) && tmp != node.getParent()) {
				nodes.remove(tmp);
				nodes.remove(node);
				swapNodes(tmp, node);
				node.increment();
				nodes.add(tmp);
				nodes.add(node);
			} else {
				node.increment();
			}
			node = node.getParent();
		}
		// The loop stops at the root without raising it, so the root is counted here.
		node.increment();
	}

	private static void swapNodes(ByteInfoFGK node1, ByteInfoFGK node2) {
		ByteInfoFGK p1 = node1.getParent(), p2 = node2.getParent();
		int pomOrder = node1.getOrder();
		node1.setOrder(node2.getOrder());
		node2.setOrder(pomOrder);
		p1.changeChildrenNode(node1, node2);
		p2.changeChildrenNode(node2, node1);
		p1.updateChildrenCode();
		p2.updateChildrenCode();
	}

	@Override
	public void close() throws IOException {
		out.close();
		super.close();
	}

	private static boolean[] byteToBoolArray(byte b) {
		boolean[] ret = new boolean[8];
		int mask = 1;
		for (int i = 7; i >= 0; i--) {
			ret[i] = (b & mask) > 0;
			mask <<= 1;
		}
		return ret;
	}
}
