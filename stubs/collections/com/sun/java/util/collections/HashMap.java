// Stand-in for the JDK 1.1 collections package com.sun.java.util.collections, which no registry
// serves: this HashMap hands every call on to java.util.HashMap, which has the same API.
package com.sun.java.util.collections;

public class HashMap extends java.util.HashMap implements Map
{
}
