/*
 * Part of the backend stand-in: TODO.
 */
package backend;

class Consumer {

    static void register() {
    }
}
