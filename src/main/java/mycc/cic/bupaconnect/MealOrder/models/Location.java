package mycc.cic.bupaconnect.MealOrder.models;

/**
 * An entry of the "Location" list of a meal response. Nothing reads its fields, so none are
 * mapped.
 */
public class Location {
}
