// Stand-in for the toast library's default style policy, which is not served here.
package defaults

class DefaultPolicy
