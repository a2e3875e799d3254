/*
 * Holds one UNION branch: its SQL text, its parsed attributes and whether it is UNION ALL, which
 * defaults to false.
 */
package talvilin.ai.sandbox.descriptor;

import talvilin.ai.sandbox.attributes.RawSqlAttributes;

public class UnionDescriptor {
    private String sql;
    /**
     * The constructor overwrites this empty default with its argument, so passing null leaves the
     * field null.
     */
    private RawSqlAttributes rawSqlAttributes = new RawSqlAttributes();
    private boolean unionAll = false;

    public UnionDescriptor(String sql, RawSqlAttributes rawSqlAttributes, boolean unionAll) {
        this.sql = sql;
        this.rawSqlAttributes = rawSqlAttributes;
        this.unionAll = unionAll;
    }

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public RawSqlAttributes getRawSqlAttributes() {
        return rawSqlAttributes;
    }

    public void setRawSqlAttributes(RawSqlAttributes rawSqlAttributes) {
        this.rawSqlAttributes = rawSqlAttributes;
    }

    public boolean isUnionAll() {
        return unionAll;
    }

    public void setUnionAll(boolean unionAll) {
        this.unionAll = unionAll;
    }
}
