package org.tortenex.proj.timc.lang;

import java.lang.reflect.Array;
import java.util.Vector;

public class ArrayLib {

	public static void main(String[] args) {
		// These should differ by removing O only.
		String[] test1 = new String[]{"O","A","O","B","O","O","C","O"};
		String[] test = (String[])remove(test1,"O");
		for (int i=0; i<test.length; i++) System.out.print(test[i]);
		System.out.println("");
		
		String[] test2 = new String[]{"A","B","C"};
		test = (String[])remove(test2,"O");
		for (int i=0; i<test.length; i++) System.out.print(test[i]);
		System.out.println("");		

	}
	
	private ArrayLib() {
		
	}
	
	public static Object remove(Object[] a, Object elementToRemove) {
		/* PROGRAMMING NOTE
		 * Not sure what happens if a contains null.
		 * It should probably simply drop them when equals(null) blows up.
		 */
		try {
			if (a==null) return null;
			// For a null key or an empty array the result is still a copy, so callers never get
			// the same array back.
			if (elementToRemove==null || a.length<1) return a.clone();
			
			Vector v = new Vector();
			for (int i=0; i<a.length; i++) {
				if (!a[i].equals(elementToRemove)) {
					v.addElement(a[i]);
				}
			}
			// The result keeps the runtime component type of a, so a String[] input can be cast
			// back to String[]. For example, removing "O" from OAOBOOCO gives ABC.
			Object[] newArray = (Object[])Array.newInstance(a.getClass().getComponentType(), v.size());
			for (int i=0; i<newArray.length; i++) newArray[i] = v.elementAt(i);
			return newArray;
		}
		finally {}
	}

}
