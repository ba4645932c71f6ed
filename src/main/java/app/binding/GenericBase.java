/*
 * Empty abstract base with three type parameters and no members.
 */
package app.binding;

public abstract class GenericBase<C, T, A> {
}
