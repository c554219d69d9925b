/*
 * Drops every element equal to a given value from an object array, returning a new array of the
 * same runtime element type; main prints two sample runs.
 */
package org.tortenex.proj.timc.lang;

import java.lang.reflect.Array;
import java.util.Vector;

public class ArrayLib {
    private ArrayLib(){
        super();
    }

  
    /**
     * (TEST)
     */
    public static void main(String[] args){
        String[] s1,
                 s2;
        String[] s = {"O", "A", 
                      "O", "B", 
                      "O", "O", "C",
                      "O"
                     };

        s1 = (String[])remove(s, "O");
        for (int i = 0; i < s1.length; i++){
            System.out.print(s1[i]);
        }
        System.out.println("");

        // try without marked values
        s = new String[3];
        s[0] = "A";
        s[1] = "B";
        s[2] = "C";
        s2 = (String[])remove(s, "O");
        for (int i = 0; i < s2.length; i++){
            System.out.print(s2[i]);
        }
        System.out.println("");
        return;
    }


    /**
     * Returns a copy of <code>array</code> without the elements equal to
     * <code>element</code>.
     */
    public static Object remove(Object[] array, Object element){
        Vector vectRes;

        if (array == null){
            return null;
        }
        // A null element or an empty array gives a shallow clone, so any non-null input yields a
        // new array object.
        if (element == null || array.length < 1){
            return array.clone();
        }

        vectRes = new Vector();
        for (int i = 0; i < array.length; i++){
            // Each entry must be non-null here, since equals is called on it.
            if (! array[i].equals(element)){
                vectRes.addElement(array[i]);
            }
        }

        // Array.newInstance keeps the component type, so main's cast to String[] works; the
        // eight-entry sample with five "O"s gives {"A", "B", "C"}.
        Object[] result = (Object[])Array.newInstance(
                array.getClass().getComponentType(),
                vectRes.size()
                );
        for (int i = 0; i < result.length; i++){
            result[i] = vectRes.elementAt(i);
        }

		return result;
    }
}
