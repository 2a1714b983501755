/*
 * Exception for a dependency cycle; its message lists the cycle's components in order, each
 * rendered by its own toString through Arrays.toString.
 */
package app.crypto;

import java.util.Arrays;
import java.util.List;

 /*
  cycle between dependencies
*/
 public final class DependencyCycleException extends DependencyException {

     private final List<Component<?>> dependencies;

     public DependencyCycleException(List<Component<?>> cycle) {
         super("Dependency cycle detected: " + Arrays.toString(cycle.toArray()));
         dependencies = cycle;
     }
 }
