/*
 * Part of the backend stand-in: TODO.
 */
package backend;

class Eodb {

    static void register() {
    }
}
