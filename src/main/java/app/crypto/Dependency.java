/*
 * Value object describing a dependency on a class. equals and hashCode cover that class and two
 * int flags, which the sole constructor sets to 1 and 0.
 */
package app.crypto;

 public final class Dependency {
     final Class<?> anInterface;
     private final  int required;

     private final int direct;

     public Dependency(Class<?> anInterface) {
         this.anInterface = anInterface;
         this.required = 1;
         this.direct = 0;
     }
     @Override
     public final boolean equals(Object o) {
         if (!(o instanceof Dependency)) {
             return false;
         } else {
             Dependency dependency = (Dependency)o;
             // Class objects are compared by reference, which matches Class equality.
             return this.anInterface == dependency.anInterface && this.required == dependency.required && this.direct == dependency.direct;
         }
     }

     @Override
     public final int hashCode() {
         // Each step multiplies by 1000003 and XORs in the next field, so the class and both flags
         // all feed the hash, consistent with equals.
         return ((this.anInterface.hashCode() ^ 1000003) * 1000003 ^ this.required) * 1000003 ^ this.direct;
     }

     @Override
     public final String toString() {
         return "Dependency{anInterface=" + this.anInterface + ", required=" + (this.required == 1) + ", direct=" + (this.direct == 0) + "}";
     }
 }
