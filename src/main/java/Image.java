/*
 * Swing panel that paints a background image and then a series of shapes, each with a text label,
 * line width, outline colour and optional fill. Six parallel lists describe the items, matched by
 * index. Callers reach the lists through the getters and setters and must add entries to all of
 * them in step.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class Image extends JPanel{ //이미지 그림판
	
	@Override
    public void paintComponent(Graphics g) { //화면에 이미지와 도형 그려줌
        Graphics2D g2d = (Graphics2D)g; //그래픽2D 객체 생성
        // count is the shared index into the parallel lists. Every list must hold at least as many
        // entries as list, or get(count) throws IndexOutOfBoundsException.
        int count=0;
        g2d.drawImage(img, 0, 0, this); //이미지 배경 화면에 그려줌
        for (Shape i : list) { //list -> 도형정보 저장하고 있는 리스트
        	// The label is drawn before its shape, so the fill and outline cover the text where
        	// they overlap. The JTextField only supplies text, font, colour and position.
        	g2d.setFont(slist.get(count).getFont());
        	g2d.setColor(slist.get(count).getForeground());
    		g2d.drawString(slist.get(count).getText(), slist.get(count).getX(), slist.get(count).getY());
        	g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF); //안티에일리어스 설정
        	// flist decides for each item whether it is filled. The fill uses clist2 and comes
        	// before the outline in clist1, so the outline stays visible on top.
        	if(flist.get(count))
        	{
        		g2d.setColor(clist2.get(count));
        		g2d.fill(i); //도형에 색 채우기
        	}
        	
        	// Round caps and joins, with the width taken from the Thickness at the same index.
        	g2d.setStroke(new BasicStroke(tlist.get(count).getThicknum(),BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND)); //두께 설정
        	g2d.setColor(clist1.get(count));
            g2d.draw(i); //선 그리기
            count++;
        }
    }
	
	//게터 세터
	private ArrayList<Shape> list=new ArrayList<Shape>(); //도형 저장하고 있는 리스트
	public ArrayList<Shape> getList() {
		return list;
	}
	/**
	 * Setters replace the whole list, and getters return the live list. Entries a caller adds to
	 * it show up on the next repaint.
	 */
	public void setList(ArrayList<Shape> list) {
		this.list = list;
	}
	public ArrayList<Thickness> getTlist() {
		return tlist;
	}
	public void setTlist(ArrayList<Thickness> tlist) {
		this.tlist = tlist;
	}
	private ArrayList<Thickness> tlist=new ArrayList<Thickness>(); //선두께 저장하고 있는 리스트
	private ArrayList<Color> clist1=new ArrayList<Color>(); // 색 저장하고 있는 리스트1
	public ArrayList<Color> getClist1() {
		return clist1;
	}
	public void setClist1(ArrayList<Color> clist1) {
		this.clist1 = clist1;
	}
	public ArrayList<Color> getClist2() {
		return clist2;
	}
	public void setClist2(ArrayList<Color> clist2) {
		this.clist2 = clist2;
	}
	private ArrayList<Color> clist2=new ArrayList<Color>(); // 색 저장하고 있는 리스트2
	private BufferedImage img;
	public BufferedImage getImg() {
		return img;
	}
	public void setImg(BufferedImage img) {
		this.img = img;
	}
	private ArrayList<Boolean> flist = new ArrayList<Boolean>();
	public ArrayList<Boolean> getFlist() {
		return flist;
	}
	public void setFlist(ArrayList<Boolean> flist) {
		this.flist = flist;
	}
	private ArrayList<JTextField> slist = new ArrayList<JTextField>();
	public ArrayList<JTextField> getSlist() {
		return slist;
	}
	public void setSlist(ArrayList<JTextField> slist) {
		this.slist = slist;
	}
	
}
