/*
 * An empty public class that declares no fields, methods or constructors.
 */
package mycc.cic.bupaconnect;

public class DataBindingTriggerClass {
}
