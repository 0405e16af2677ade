/*
 * Holds a nested tree of plain values with no logic of its own: the outer object wraps one
 * TagContentBean, which groups a header description, a share block, tag details, user details and
 * a join count. Every member is a private field reached through a getter and setter pair that
 * store and return values unchanged, with no checks or copies. Until a setter runs, object fields
 * read as null and int fields as 0. Callers must null-check each level before going deeper, as in
 * getTag_content().getShare_info().getShare_url().
 */
package com.app.chuanghehui.model;

public class ThemeDetailBean {

    /**
     * Stays null until setTag_content is called, and every nested read starts from here.
     */
    private TagContentBean tag_content;

    public TagContentBean getTag_content() {
        return tag_content;
    }

    /**
     * Stores the passed reference itself, so later changes to that object show through
     * getTag_content.
     */
    public void setTag_content(TagContentBean tag_content) {
        this.tag_content = tag_content;
    }

    /**
     * Being static, instances need no enclosing ThemeDetailBean and can be built and filled on
     * their own before being attached.
     */
    public static class TagContentBean {

        private HeaderDescBean header_desc;
        /**
         * A primitive int, so an unset value reads as 0 and cannot be told apart from a real count
         * of zero.
         */
        private int join_num;
        private ShareInfoBean share_info;
        private TagInfoBean tag_info;
        private UserInfoBean user_info;

        public HeaderDescBean getHeader_desc() {
            return header_desc;
        }

        public int getJoin_num() {
            return join_num;
        }

        public ShareInfoBean getShare_info() {
            return share_info;
        }

        public TagInfoBean getTag_info() {
            return tag_info;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setHeader_desc(HeaderDescBean header_desc) {
            this.header_desc = header_desc;
        }

        public void setJoin_num(int join_num) {
            this.join_num = join_num;
        }

        public void setShare_info(ShareInfoBean share_info) {
            this.share_info = share_info;
        }

        public void setTag_info(TagInfoBean tag_info) {
            this.tag_info = tag_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        /**
         * Three strings with no format or emptiness checks; any of them may be null.
         */
        public static class HeaderDescBean {

            private String header_desc_avatar;
            private String header_desc_desc;
            private String header_desc_title;

            public String getHeader_desc_avatar() {
                return header_desc_avatar;
            }

            public String getHeader_desc_desc() {
                return header_desc_desc;
            }

            public String getHeader_desc_title() {
                return header_desc_title;
            }

            public void setHeader_desc_avatar(String header_desc_avatar) {
                this.header_desc_avatar = header_desc_avatar;
            }

            public void setHeader_desc_desc(String header_desc_desc) {
                this.header_desc_desc = header_desc_desc;
            }

            public void setHeader_desc_title(String header_desc_title) {
                this.header_desc_title = header_desc_title;
            }
        }

        /**
         * share_url is held as a plain String and is neither parsed nor validated here.
         */
        public static class ShareInfoBean {

            private String share_avatar;
            private String share_content;
            private String share_title;
            private String share_url;

            public String getShare_avatar() {
                return share_avatar;
            }

            public String getShare_content() {
                return share_content;
            }

            public String getShare_title() {
                return share_title;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_avatar(String share_avatar) {
                this.share_avatar = share_avatar;
            }

            public void setShare_content(String share_content) {
                this.share_content = share_content;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }
        }

        /**
         * Groups the tag's own record, separate from the user block that sits beside it in
         * TagContentBean.
         */
        public static class TagInfoBean {

            private String content;
            /**
             * Kept as raw text; nothing here parses it into a date, so each caller decides how to
             * read the format.
             */
            private String created_at;
            /**
             * This id and user_id below are independent ints; no link to UserInfoBean.id is
             * enforced in this class.
             */
            private int id;
            private String title;
            private int user_id;

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }
        }

        /**
         * Has its own id field, which shares a name with TagInfoBean.id but is stored separately.
         */
        public static class UserInfoBean {

            private String avatar;
            private String company;
            private int id;
            /**
             * is_fans and is_friend are ints rather than booleans, and their setters accept any
             * int without range checks.
             */
            private int is_fans;
            private int is_friend;
            private String job;
            private String nick_name;

            public String getAvatar() {
                return avatar;
            }

            public String getCompany() {
                return company;
            }

            public int getId() {
                return id;
            }

            public int getIs_fans() {
                return is_fans;
            }

            public int getIs_friend() {
                return is_friend;
            }

            public String getJob() {
                return job;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_fans(int is_fans) {
                this.is_fans = is_fans;
            }

            public void setIs_friend(int is_friend) {
                this.is_friend = is_friend;
            }

            public void setJob(String job) {
                this.job = job;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }
        }
    }
}
