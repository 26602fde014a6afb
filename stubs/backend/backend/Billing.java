/*
 * Part of the backend stand-in: TODO.
 */
package backend;

class Billing {

    static void register() {
    }
}
