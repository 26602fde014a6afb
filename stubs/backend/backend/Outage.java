/*
 * Part of the backend stand-in: TODO.
 */
package backend;

class Outage {

    static void register() {
    }
}
