/*
 * Declares an empty package-private class whose only member is a no-argument constructor.
 */
package unnamed;

class EmptyHolder3{
	
	EmptyHolder3() {
    }
	
	  
}
