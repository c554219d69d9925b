// Stand-in for the JDK 1.1 collections package com.sun.java.util.collections, which no registry
// serves: this Vector hands every call on to java.util.Vector, which has the same API.
package com.sun.java.util.collections;

public class Vector extends java.util.Vector
{
}
