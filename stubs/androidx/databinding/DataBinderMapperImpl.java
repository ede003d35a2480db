// Stand-in for the class the data binding compiler generates in every app build: it collects the app's mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zenlano.spreadsheet.DataBinderMapperImpl());
    }
}
