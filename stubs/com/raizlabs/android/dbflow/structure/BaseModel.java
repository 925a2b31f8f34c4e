// Stand-in for DBFlow 4.0.0-beta's BaseModel (com.raizlabs.android.dbflow.structure): the app's models
// extend it but call none of its members; reads and writes go through the ModelAdapter.
package com.raizlabs.android.dbflow.structure;

public class BaseModel {
}
