/*
 * Stand-in for androidx.databinding.DataBinderMapperImpl, the app-level mapper that a normal
 * Android build generates and DataBindingUtil loads: it merges the app's own generated
 * mycc.cic.bupaconnect.DataBinderMapperImpl (which brings in its library mappers). No artifact ships it.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new mycc.cic.bupaconnect.DataBinderMapperImpl());
    }
}
